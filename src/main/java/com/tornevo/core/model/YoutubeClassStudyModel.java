package com.tornevo.core.model;

/** An item of the YouTube study list: a class, as a free one. */
public class YoutubeClassStudyModel extends FreeClassModel {
}
