package com.valsaro.tmte;

import androidx.fragment.app.Fragment;

/**
 * The base of the rewards fragments.
 */
public class BaseFragment2 extends Fragment {
}
