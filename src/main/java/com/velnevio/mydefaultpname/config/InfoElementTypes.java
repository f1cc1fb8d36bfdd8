package com.velnevio.mydefaultpname.config;

/**
 * What a more-info element holds: a PDF, a web link, an app action or HTML text.
 */
public enum InfoElementTypes {
    PDF,
    Link,
    Action,
    HTML
}
