/*
 * Room converters that store LocalDateTime as ISO-8601 local text without offset and parse it
 * back; null maps to null both ways, and malformed text makes parse throw.
 */
package com.obdelio.gptclient.database.converters

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeConverter {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    @TypeConverter
    fun fromTimestamp(value: String?): LocalDateTime? {
        return value?.let { LocalDateTime.parse(it, formatter) }
    }

    @TypeConverter
    fun dateToTimestamp(time: LocalDateTime?): String? {
        return time?.let { formatter.format(time) }
    }
}
