package com.tornevo.core.model;

/** A featured class of the home menu: a class, as a free one. */
public class NavigationLiveClassDataModel extends FreeClassModel {
}
