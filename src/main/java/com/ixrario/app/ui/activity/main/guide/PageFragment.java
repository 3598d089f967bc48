/*
 * One page of an introductory guide, built from arguments set before it is attached: the bundle
 * supplies the layout to inflate, the page's index and the page count. Only the last page wires
 * its id_ok view to a click handler. That click opens the main screen when stored login info
 * exists, or the login screen otherwise, and then finishes the hosting activity.
 */
package com.ixrario.app.ui.activity.main.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.main.LoginActivity;
import com.ixrario.app.ui.activity.main.MainActivity;

public class PageFragment extends Fragment {

    private View contentFragment;
    private Context hostActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here so the click handler can start activities and finish the host, to which it
        // is cast as an Activity.
        hostActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int index = bundle.getInt("index");
        int layoutId = bundle.getInt("layoutId");
        int count = bundle.getInt("count");
        contentFragment = inflater.inflate(layoutId, null);
        // Example: with count 3, only index 2 looks up id_ok, so only the last layout needs that
        // view.
        if (index == count - 1) {
            View ok = contentFragment.findViewById(R.id.id_ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateAfterGuide();
                }
            });
        }
        return contentFragment;
    }

    private void navigateAfterGuide() {
        if (isLoggedIn()) {
            MainActivity.start(hostActivity, null);
        } else {
            LoginActivity.start(hostActivity);
        }
        ((Activity)hostActivity).finish();
    }

    private boolean isLoggedIn() {
        return UserStore.getInstance().getLoginInfo() != null;
    }
}
