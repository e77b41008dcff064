package com.tornevo.core.activity;

import android.os.Bundle;

import com.amplifyframework.devmenu.a_2;

import app.databinding.ActivityMyHelpBinding;
import base.BaseActivity;

/** "My help": its floating button opens the help form (HelpFragment, a_2 kind 10). */
public class MyHelpActivity extends BaseActivity {
    public ActivityMyHelpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyHelpBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        binding.floatingButton.setOnClickListener(new a_2(this));
    }
}
