package com.tornevo.core.activity;

import android.os.Bundle;

/** The PDF notes screen of the home menu: the notes list (all categories). */
public class PDFNotesDynamicActivity extends PDFDynamicCategoryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.revealButton.setOnClickListener(new app.listeners.DispatchViewClickListener(this));
    }
}
