package com.tornevo.core.activity;

/** The PDF notes screen of the home menu: the notes list (all categories). */
public class PDFNotesDynamicActivity extends PDFDynamicCategoryActivity {
}
