/*
 * Injection hook that takes the application instance; SingletonC implements it, so the
 * application's members are filled from the root component.
 */
package com.obdelio.gptclient;

public interface GPTClientApplication_GeneratedInjector {
  void injectGPTClientApplication(GPTClientApplication gPTClientApplication);
}
