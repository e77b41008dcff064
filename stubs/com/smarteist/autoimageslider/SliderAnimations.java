package com.smarteist.autoimageslider;

/** Stand-in for the autoimageslider library's slide transformations (not served). */
public enum SliderAnimations {
    SIMPLETRANSFORMATION, FADETRANSFORMATION, CUBEINROTATIONTRANSFORMATION, ZOOMOUTTRANSFORMATION
}
