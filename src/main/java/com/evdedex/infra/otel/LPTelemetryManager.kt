package com.evdedex.infra.otel

import com.evdedex.infra.otel.exporters.OtlpHttpExporter
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpResource
import kotlin.random.Random

/**
 * The telemetry manager creates new [LPTraceSpan] and collects them into the active collector.
 * [configureFromUrl] attaches an [OtlpHttpExporter] to the configured collectors.
 *
 * The manager auto-assigns the active collector as the span's delegate and handles adding
 * the span to the active collector automatically.
 */
object LPTelemetryManager {
    /**
     * the default collector, used if no [collector] is configured
     */
    var defaultCollector: LPTraceSpanCollector? = null

    /**
     * Provide a preconfigured collector for the manager to use. Only necessary if
     * [defaultCollector] isn't sufficient and some custom manipulation is necessary
     */
    var collector: LPTraceSpanCollector? = null

    /**
     * the resource to associate with the calling service or application.
     * Required to be configured when creating an [OtlpHttpExporter]
     */
    var resource: OtlpResource? = null

    // random value compared against the enabled percentage of the trace url
    val sampleRate = Random.nextInt(1, 100)

    /**
     * the active collector to send spans to when created
     */
    private var activeCollector: LPTraceSpanCollector? = collector ?: defaultCollector

    /**
     * A shared empty list, so startSpan does not allocate a new list on each call.
     */
    private val emptyAttributes = listOf<OtlpAttribute>()

    var enabled = true


    /**
     * Creates a span based on the previously configured collector, with no attributes
     */
    fun startSpan(dataType: LPTraceType): LPTraceSpan? {
        return startSpanWithAttributes(dataType,
            emptyAttributes
        )
    }

    /**
     * Returns null for NOT_TRACKING or when no collector is set, so callers must null-check.
     * Re-reads the collector on each call, so a collector assigned later takes effect.
     */
    fun startSpanWithAttributes(dataType: LPTraceType, attributes: List<OtlpAttribute>): LPTraceSpan? {
        // If the datatype should never be tracked, just return null
        if (LPTraceType.NOT_TRACKING == dataType) {
            return null
        }
        // if the user provided a collector then use it, else the default one.
        this.activeCollector = this.collector ?: this.defaultCollector

        return this.activeCollector?.startSpan(dataType, attributes)
    }

    /**
     * find the oldest span matching [traceType]
     */
    fun getOldestSpanByTraceType(traceType: LPTraceType): LPTraceSpan? {
        // Searches only open spans in the collector picked by the last startSpanWithAttributes. It
        // is null until one has run.
        return activeCollector?.let { collector ->
            collector.spansById.values
                .asSequence()
                .filter { it.name == traceType.value }
                .minByOrNull { it.startTime }
        }
    }

    /**
     * configures the telemetry manager to export traces to the host of the given url.
     * Creates an [OtlpHttpExporter] and sets it on the configured collectors
     * @param urlStr url of the OTLP collector, optionally holding the enabled percentage
     */

    fun configureFromUrl(urlStr: String) {

        // Extract the host from the URL
        val hostRegex = "(https?://)?([^/]+)".toRegex()
        val hostMatchResult = hostRegex.find(urlStr)
        val timeNow = System.currentTimeMillis()
        val host = hostMatchResult?.groupValues?.getOrNull(2) ?: ""

        // Extract the percentage from the URL
        val percentageRegex = "/(\\d{1,3})".toRegex()
        val percentageMatchResult = percentageRegex.find(urlStr)
        val percentage = percentageMatchResult?.groupValues?.getOrNull(1)?.toIntOrNull()
        // A missing value or one outside 1..100 becomes 0, which always disables telemetry because
        // sampleRate is at least 1.
        val enabledPercentage = if (percentage != null && percentage in 1..100)
            percentage
        else
            0

        // Kill switch implementation
        if (sampleRate > enabledPercentage) {
            enabled = false
            defaultCollector = null
            collector = null
            return
        } else {
            enabled = true
        }

        // Only configure if enabled and a host was found
        if (!enabled || host.isEmpty() || host.contains("empty.evdedex.net", ignoreCase = true))
            return

        // we must have a resource, else we cannot initialize
        val localResource = resource ?: return

        val tracesUrl = "https://%s/v1/traces".format(host)
        val otlpExporter = OtlpHttpExporter(url = tracesUrl, resource = localResource)

        // Set the exporter on the configured collectors
        collector?.exporters = listOf(otlpExporter)

        defaultCollector?.exporters = listOf(otlpExporter)

    }
}
