package com.velnevio.mydefaultpname.dialogs;

/**
 * The kind of presentation material a speaker list offers: slides or handouts.
 */
public enum Material {
    Slides,
    Handouts
}
