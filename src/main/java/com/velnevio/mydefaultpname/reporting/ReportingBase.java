package com.velnevio.mydefaultpname.reporting;

/**
 * The Class ReportingBase.
 */
abstract class ReportingBase {
}
