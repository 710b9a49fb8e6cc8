/*
 * Declares the single method through which the singleton component injects EasyToDoApp.
 */
package com.galravo.easytodo;

public interface EasyToDoApp_GeneratedInjector {
  void injectEasyToDoApp(EasyToDoApp easyToDoApp);
}
