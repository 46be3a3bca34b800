/*
 * Shows order totals and per-day target rows for a date range and lets the user change that range
 * or open a detail screen for one order category. The range lives in two year-month-day strings
 * shared by three places: setup fills them with defaults, the range picker overwrites them, and
 * both the Show button and each category button read them. Data is fetched through the view
 * model's observable result, and each result sets the five count labels and switches between the
 * list and the empty-state panel.
 */
package com.lannebex.rally.orderform.executivemodel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityTargetBinding;
import com.lannebex.rally.orderform.BaseActivity2;
import com.lannebex.rally.orderform.executivemodel.adapter.DayTargetAdapter;
import com.lannebex.rally.orderform.executivemodel.models.DayTarget;
import com.lannebex.rally.orderform.interfaces.OnAdapterChangeListner;
import com.lannebex.rally.orderform.models.TargetResponseModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import ru.slybeaver.slycalendarview.SlyCalendarDialog;

public class TargetActivity extends BaseActivity2 implements OnAdapterChangeListner {
    ActivityTargetBinding binding;
    DayTargetAdapter dayTargetAdapter;
    ArrayList<DayTarget> data = new ArrayList<>();
    MyViewModel viewModel;
    Calendar calendar;
    int cur_day, cur_month, cur_year;
    Calendar next_calender;
    /**
     * The display format for the two date labels only; the strings sent to the server and to the
     * detail screen are built by hand in year-month-day order.
     */
    SimpleDateFormat fmt2 = new SimpleDateFormat("dd MMM yyyy");
    SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy");

    int month, year;
    /**
     * The start and end of the range in the query format, shared by the setup code, the picker
     * callback, the Show button and the category buttons, which read whatever value they hold when
     * clicked.
     */
    String startdate;
    String end_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base onCreate runs.
        setToolbarRequired(false);
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Daily Reports");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The binding must exist before initCalender, because that method writes labels and
        // attaches listeners through it.
        binding = DataBindingUtil.setContentView(TargetActivity.this, R.layout.activity_target);
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        initCalender();
    }

    private void initCalender() {


        calendar = Calendar.getInstance();
        cur_day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, which is why every date string below adds one to it.
        cur_month = calendar.get(calendar.MONTH);
        cur_year = calendar.get(calendar.YEAR);
        // default range: today until one month ahead
        next_calender = Calendar.getInstance();
        // Calendar.add clamps the day when the next month is shorter, so a start on day 31 gives
        // an end on the last day of the following month.
        next_calender.add(Calendar.MONTH, 1);
        // Parts are joined without zero padding, so month index 2 and day 5 become year-3-5 rather
        // than year-03-05.
        startdate = cur_year + "-" + ((cur_month + 1) + "-" + cur_day);
        end_date = next_calender.get(Calendar.YEAR) + "-" + ((next_calender.get(Calendar.MONTH) + 1) + "-" + next_calender.get(Calendar.DAY_OF_MONTH));
        binding.fromDate.setText("" + fmt2.format(calendar.getTime()));
        binding.toDate.setText("" + fmt2.format(next_calender.getTime()));
        // The first fetch runs here with the default range, so totals appear without a tap.
        getData(startdate, end_date);

        binding.fromLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomCalender();
            }
        });
        binding.toLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomCalender();
            }
        });
        binding.tShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refetches with the current range strings, so a range chosen in the picker only
                // changes the numbers once Show is pressed.
                getData(startdate, end_date);
            }
        });
        binding.oSent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each category button opens the same detail screen with the current range, a
                // header label and an integer type code: 1 for Sent, 2 for Cancelled, 0 for
                // Pending and 4 for Visited.
                Intent intent = new Intent(getApplicationContext(), DailyReportDetails.class);
                intent.putExtra("startdate", startdate);
                intent.putExtra("enddate", end_date);
                intent.putExtra("header", "Sent");
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        binding.oCancelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DailyReportDetails.class);
                intent.putExtra("startdate", startdate);
                intent.putExtra("enddate", end_date);
                intent.putExtra("header", "Cancelled");
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });
        binding.oPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DailyReportDetails.class);
                intent.putExtra("startdate", startdate);
                intent.putExtra("enddate", end_date);
                intent.putExtra("header", "Pending");
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });
        binding.oNoVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DailyReportDetails.class);
                intent.putExtra("startdate", startdate);
                intent.putExtra("enddate", end_date);
                intent.putExtra("header", "Visited");
                intent.putExtra("type",4);
                startActivity(intent);
            }
        });


    }

    private void showCustomCalender() {

        // Range mode (setSingle(false)) lets the callback return a start, an end, or both.
        new SlyCalendarDialog()
                .setSingle(false)
                .setCallback(new SlyCalendarDialog.Callback() {

                                 @Override
                                 public void onDataSelected(Calendar firstDate, Calendar secondDate, int hours, int minutes) {

                                     // Only a start was picked, so only the start string and its
                                     // label change and the end is kept. If both dates are null,
                                     // none of the branches runs and the range stays as it was.
                                     if (secondDate == null && firstDate != null) {
                                         startdate = firstDate.get(Calendar.YEAR) + "-" + ((firstDate.get(Calendar.MONTH) + 1) + "-" + firstDate.get(Calendar.DAY_OF_MONTH));
                                         binding.fromDate.setText("" + fmt2.format(firstDate.getTime()));
                                     } else if (firstDate == null && secondDate != null) {
                                         end_date = secondDate.get(Calendar.YEAR) + "-" + ((secondDate.get(Calendar.MONTH) + 1) + "-" + secondDate.get(Calendar.DAY_OF_MONTH));
                                         binding.toDate.setText("" + fmt2.format(secondDate.getTime()));
                                     } else if (firstDate != null && secondDate != null) {
                                         startdate = firstDate.get(Calendar.YEAR) + "-" + ((firstDate.get(Calendar.MONTH) + 1) + "-" + firstDate.get(Calendar.DAY_OF_MONTH));
                                         binding.fromDate.setText("" + fmt2.format(firstDate.getTime()));

                                         end_date = secondDate.get(Calendar.YEAR) + "-" + ((secondDate.get(Calendar.MONTH) + 1) + "-" + secondDate.get(Calendar.DAY_OF_MONTH));
                                         binding.toDate.setText("" + fmt2.format(secondDate.getTime()));
                                     }
                                 }

                                 @Override
                                 public void onCancelled() {
                                 }

                             }
        ).show(getSupportFragmentManager(), "TAG_SLYCALENDAR");
    }

    /**
     * Does a linear, case-insensitive search and returns the index of the first match. It returns
     * -1 when the list is empty or has no match, since pos is never reassigned.
     */
    private int getMonthSelected(String s, ArrayList<String> months) {
        int pos = -1;
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).equalsIgnoreCase(s)) {
                return i;
            }
        }
        return pos;
    }

    /**
     * Works the same way as getMonthSelected: it returns the first case-insensitive match in
     * years, or -1.
     */
    private int getYearSelected(String s, ArrayList<String> years) {
        int pos = -1;
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i).equalsIgnoreCase(s)) {
                return i;
            }
        }
        return pos;
    }

    @Override
    public void onAdapterPositionChange(int position) {

    }

    void getData(String fromdate, String endDate) {
        // Shows a progress dialog first; the observer dismisses it on the first result, whatever
        // that result holds.
        Utils.displayCustomDailog(this);
        viewModel.getTargetDetails(getApplicationContext(), fromdate, endDate).observe(this, new Observer<TargetResponseModel>() {
            @Override
            public void onChanged(TargetResponseModel model) {
                Utils.dismissCustomDailog();
                // A null model leaves the count labels showing their previous values and only
                // switches to the empty-state panel.
                if (model != null) {
                    binding.oSent.setText("" + model.getSent());
                    binding.oCancelled.setText("" + model.getCancelled());
                    binding.oPending.setText("" + model.getPending());
                    binding.oNoVisit.setText("" + model.getVisitcount());
                    binding.oTotalOrders.setText("" + model.getTotalOrder());
                    if (model.getDaysData() != null) {
                        // The list is cleared before refilling, so results from an earlier range
                        // do not pile up in data.
                        data.clear();
                        data.addAll(model.getDaysData());
                        if (data.size() > 0) {
                            // A new adapter is built on each non-empty result, from the model's
                            // own list rather than from data, and this activity is passed in as
                            // its change listener.
                            dayTargetAdapter = new DayTargetAdapter(getApplicationContext(), model.getDaysData(), TargetActivity.this);
                            binding.targetsRecycerview.setAdapter(dayTargetAdapter);
                            TriggerUI(true);
                        } else {
                            TriggerUI(false);
                        }
                    } else {
                        TriggerUI(false);
                    }
                } else {
                    TriggerUI(false);
                }
            }
        });
    }

    /**
     * Keeps the list and the empty-state panel mutually exclusive: exactly one of them is visible
     * after each call.
     */
    void TriggerUI(boolean isHaveData) {
        if (isHaveData) {
            binding.targetsRecycerview.setVisibility(View.VISIBLE);
            binding.nodataLl.setVisibility(View.GONE);
        } else {
            binding.targetsRecycerview.setVisibility(View.GONE);
            binding.nodataLl.setVisibility(View.VISIBLE);
        }
    }
}
