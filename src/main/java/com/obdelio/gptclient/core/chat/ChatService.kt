/*
 * Sends chat-completion POST requests over OkHttp with a bearer key, serialising each request with
 * Moshi. checkApiKey fires a small non-streaming request and leaves the reply to the caller's
 * Callback. postChatCompletionRequest suspends until the response headers arrive, then returns a
 * Flow of body lines that the OkHttp callback thread fills through an unbounded channel. Coroutine
 * cancellation, channel closing or failure each cancel the underlying Call, and problems go to the
 * callbacks instead of being thrown.
 */
package com.obdelio.gptclient.core.chat

import com.obdelio.gptclient.application.models.ChatCompletionRequest
import com.obdelio.gptclient.application.models.RequestMessage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class ChatService(
    private val client: OkHttpClient,
    private val moshi: Moshi
) {
    private val mediaType = "application/json".toMediaTypeOrNull()

    /** Адрес chat completions; системное свойство `gptclient.openai.url` указывает другой. */
    private val url = System.getProperty("gptclient.openai.url", "https://api.openai.com/v1/chat/completions")

    /**
     * Status codes and network failures reach only callback; onErrorChange(ApiKey) fires only when
     * building or enqueueing throws, for example when apiKey holds characters OkHttp rejects in a
     * header value.
     */
    fun checkApiKey(
        apiKey: String,
        onErrorChange: (error: ErrorType) -> Unit,
        callback: Callback
    ) {
        try {
            // One short message with stream off keeps the test reply a single small body.
            val request = ChatCompletionRequest(
                model = "gpt-3.5-turbo",
                messages = listOf(
                    RequestMessage(
                        role = "user",
                        content = "hello",
                    ),
                ),
                temperature = 0.7f,
                stream = false
            )

            val jsonAdapter = moshi.adapter(ChatCompletionRequest::class.java)
            val requestBodyString = jsonAdapter.toJson(request)
            val body = requestBodyString.toRequestBody(mediaType)

            client.newCall(
                Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer $apiKey")
                    .post(body)
                    .build()
            ).enqueue(callback)
        } catch (e: Exception) {
            onErrorChange(ErrorType.ApiKey)
        }
    }

    /**
     * The Flow comes from consumeAsFlow, so it can be collected only once; each item is one body
     * line with its newline restored.
     */
    suspend fun postChatCompletionRequest(
        apiKey: String,
        request: ChatCompletionRequest,
        onErrorChange: (error: ErrorType) -> Unit,
        onOpenAiIsActiveStateChange: (isActive: Boolean) -> Unit
    ): Flow<String> = suspendCancellableCoroutine { continuation ->
        try {
            val jsonAdapter = moshi.adapter(ChatCompletionRequest::class.java)
            val requestBodyString = jsonAdapter.toJson(request)
            val body = requestBodyString.toRequestBody(mediaType)

            val call = client.newCall(
                Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer $apiKey")
                    .post(body)
                    .build()
            )

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Остановленный ответ отменяет свой запрос: это не ошибка сети
                    // (проверяем до onOpenAiIsActiveStateChange(false), которое само отменяет запрос)
                    if (!call.isCanceled()) onErrorChange(ErrorType.Network)
                    onOpenAiIsActiveStateChange(false)
                    continuation.cancel(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // With unlimited capacity trySend never fails for lack of room, so the network
                    // thread never waits on a slow collector; it fails only after close.
                    val channel = Channel<String>(Channel.UNLIMITED)
                    // Канал закрывается, когда ответ остановлен или дочитан: завершаем и запрос
                    channel.invokeOnClose { call.cancel() }
                    // Resuming before reading hands the caller the Flow at once, so lines are seen
                    // as they arrive.
                    continuation.resume(channel.consumeAsFlow())
                    try {
                        val source = response.body?.source()
                        if (source != null) {
                            // Целыми строками: часть, разрезанная внутри многобайтового символа, исказилась бы
                            while (true) {
                                // readUtf8Line strips the terminator and returns null at end of
                                // body, ending the loop; a body "a\nb" emits "a\n" then "b\n".
                                channel.trySend((source.readUtf8Line() ?: break) + "\n")
                            }
                        }
                    } catch (e: Exception) {
                        // Cancelling the call makes reading throw, which is an expected stop, so
                        // nothing is reported then.
                        if (!call.isCanceled()) {
                            onOpenAiIsActiveStateChange(false)
                            onErrorChange(ErrorType.Network)
                        }
                    } finally {
                        // Closing the channel completes the Flow for the collector and also
                        // cancels the call through invokeOnClose, which is harmless once the body
                        // is read.
                        response.close()
                        channel.close()
                    }
                }
            })
            // Only cancellation while still suspended reaches this handler; the cancelled call
            // then lands in onFailure, where isCanceled suppresses the Network error.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        } catch (e: Exception) {
            // Failures while building the request are reported as Network here, unlike
            // checkApiKey, which reports ApiKey.
            onOpenAiIsActiveStateChange(false)
            onErrorChange(ErrorType.Network)
            continuation.cancel(e)
        }
    }
}
