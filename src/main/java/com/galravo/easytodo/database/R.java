package com.galravo.easytodo.database;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
