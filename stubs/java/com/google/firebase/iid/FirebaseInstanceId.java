// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid, which needs Google's servers
// and a google-services configuration): getInstanceId() gives, through a real, already successful
// Play services Task, this app's token: a random UUID made on first use and kept for the life of the
// process (getInstance() takes no Context, so there is no app storage to keep it in).
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
