// Stand-in for the RxJava runtime-permission library's RxPermissions, written from this app's calls; no registry serves it.
// It asks Android's permission API and answers through RxJava 2 (served).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * request(permissions) emits one Boolean: true when all are granted. Permissions not yet granted
 * are asked from the user through the activity (a headless fragment receives the answer).
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            return granted ? Observable.just(true) : askingFragment().ask(permissions);
        });
    }

    private AskingFragment askingFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        AskingFragment fragment = (AskingFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new AskingFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that asks for permissions and hands the answers to the waiting requests. */
    public static class AskingFragment extends Fragment {
        private final SparseArray<PublishSubject<Boolean>> waiting = new SparseArray<>();
        private int nextCode = 1;

        public AskingFragment() {
            setRetainInstance(true);
        }

        Observable<Boolean> ask(String[] permissions) {
            int code = nextCode;
            nextCode = nextCode % 255 + 1;
            PublishSubject<Boolean> answer = PublishSubject.create();
            waiting.put(code, answer);
            requestPermissions(permissions, code);
            return answer;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PublishSubject<Boolean> answer = waiting.get(requestCode);
            if (answer == null) return;
            waiting.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
