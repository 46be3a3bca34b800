package com.lannebex.rally.orderform.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast that Login arms with startSmsRetriever. On SUCCESS it takes
 * the OTP digits out of the message and hands them to Otp as a local "otp" broadcast with the code
 * in "message"; Otp types that text into its field and submits it as is, so only the digits go.
 * A timeout, or a message without a code, sends nothing and the user types the OTP by hand.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * The first run of 4 to 8 digits. The app hash closes the message and is 11 characters long,
     * so a stray digit in it never comes first.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                String otp = extractOtp(message);
                if (otp != null) {
                    Intent otpIntent = new Intent("otp");
                    otpIntent.putExtra("message", otp);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
                } else {
                    Log.d("SmsReceiver", "No OTP found in the message");
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                // The retriever waits 5 minutes at most; after that the OTP is typed by hand.
                Log.d("SmsReceiver", "SMS retriever timed out");
                break;
        }
    }

    /**
     * Returns the code in the message, e.g. "123456" from "<#> Your Rally OTP is 123456
     * FA+9qCX9VSu", or null when the message holds none.
     */
    public static String extractOtp(String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = OTP_PATTERN.matcher(message);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }
}
