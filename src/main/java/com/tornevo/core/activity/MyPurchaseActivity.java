package com.tornevo.core.activity;

import android.os.Bundle;

import app.databinding.ActivityMyPurchaseBinding;
import base.BaseActivity;

/** "My purchases" screen; a_2 kind 11 reveals its hidden panel. */
public class MyPurchaseActivity extends BaseActivity {
    public ActivityMyPurchaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyPurchaseBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        binding.revealButton.setOnClickListener(new com.amplifyframework.devmenu.a_2(this));
    }
}
