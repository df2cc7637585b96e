// Stand-in for the maker's common library (com.altabex.comomlib, not served): Start, activity launch helpers.
package com.altabex.comomlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class Start {

    public static void start(Activity activity, Class<?> cls) {
        activity.startActivity(intent(activity, cls, null));
    }

    public static void start(Activity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(intent(activity, cls, bundle));
    }

    public static void start(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(intent(activity, cls, null), requestCode);
    }

    public static void start(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(intent(activity, cls, bundle), requestCode);
    }

    public static void start(Fragment fragment, Class<?> cls) {
        fragment.startActivity(intent(fragment.getActivity(), cls, null));
    }

    public static void start(Fragment fragment, Class<?> cls, Bundle bundle) {
        fragment.startActivity(intent(fragment.getActivity(), cls, bundle));
    }

    /**
     * 结果回到该 Fragment 的 onActivityResult
     */
    public static void start(Fragment fragment, Class<?> cls, Bundle bundle, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), cls, bundle), requestCode);
    }

    private static Intent intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
