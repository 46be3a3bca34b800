// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid, which needs Google's servers):
// the result of FirebaseInstanceId.getInstanceId(), carrying this device's token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
