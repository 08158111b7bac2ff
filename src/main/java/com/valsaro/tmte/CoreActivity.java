package com.valsaro.tmte;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the rewards screens.
 */
public class CoreActivity extends AppCompatActivity {
}
