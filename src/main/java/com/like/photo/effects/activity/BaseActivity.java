package com.like.photo.effects.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the effects screens; it adds nothing to AppCompatActivity, which gives them
 * setSupportActionBar for their Toolbar.
 */
public class BaseActivity extends AppCompatActivity {

}
