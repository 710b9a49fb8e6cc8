package com.galravo.qawazlogger;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
