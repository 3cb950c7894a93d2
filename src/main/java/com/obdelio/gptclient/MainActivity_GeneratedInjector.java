/*
 * Injection hook for a MainActivity instance; ActivityC implements it, so the activity's members
 * are filled from the activity component.
 */
package com.obdelio.gptclient;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
