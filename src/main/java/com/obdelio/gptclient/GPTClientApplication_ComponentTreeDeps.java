/*
 * Empty final class with no members, fields or behaviour of its own.
 */
package com.obdelio.gptclient;

public final class GPTClientApplication_ComponentTreeDeps {
}
