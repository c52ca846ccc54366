/*
 * Common base activity adding nothing to AppCompatActivity; the lint suppression covers its
 * absence from the manifest.
 */
package com.jalnotra.assistant.ui.base;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint({"Registered"})
public class BaseActivity extends AppCompatActivity {

}
