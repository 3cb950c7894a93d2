/*
 * Marks a query whose handler emits RESULT values.
 */
package com.obdelio.gptclient.application.core.queries

interface Query<out RESULT>
