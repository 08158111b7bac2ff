package com.valsaro.tmte.ui.error.network;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valsaro.tuesdays.R;

/**
 * Makes the fragment that a network error screen shows.
 */
public class ErrorFragmentFactory {

    public static Fragment newInstance() {
        return new NotConnectedFragment();
    }

    /**
     * Tells the user that the app is not connected.
     */
    public static class NotConnectedFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_not_connected, container, false);
        }
    }
}
