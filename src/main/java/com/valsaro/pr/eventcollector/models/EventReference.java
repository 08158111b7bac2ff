package com.valsaro.pr.eventcollector.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Entity
public class EventReference {
    @PrimaryKey
    public int id;

    // this indicates if an event has an envelope around it
    public int hasEnvelope;

    // the time the event was created (in millis since 1970)
    public long insertTime = System.currentTimeMillis();

    // the name of the event
    public String eventName;

    public String filter;

    // the actual data string
    public String jsonStr;

    @Override
    public String toString() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // time is shown in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        String formattedInsertTime = sdf.format(new Date(insertTime));


        return "EventReference{" +
                "id=" + id +
                ", hasEnvelope=" + hasEnvelope +
                ", insertTime=" + formattedInsertTime +
                ", eventName='" + eventName + '\'' +
                ", filter='" + filter + '\'' +
                ", jsonStr='" + jsonStr + '\'' +
                '}';
    }
}
