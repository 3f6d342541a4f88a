/*
 * Holds one logged HTTP exchange as a mutable record of request and response metadata, bodies,
 * sizes, timings and an error message, plus static helpers that prepare values for it. formatBody
 * re-serializes JSON through the Gson returned by JsonConverter, re-indents XML through a DOM
 * parse and a Transformer, or passes form-urlencoded text to FormatUtils, and falls back to the
 * raw body when a parse fails. formatSize turns a byte count into a short decimal-unit string, and
 * toHttpHeaders turns OkHttp Headers into HttpHeader objects. equals and hashCode use all
 * twenty-four fields together.
 */
package app.logging.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import kotlin.text.StringsKt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

import uz.mytaxi.logger.internal.support.FormatUtils;
import uz.mytaxi.logger.internal.support.JsonConverter;

import okhttp3.Headers;


public final class HttpLogEntity {
    /**
     * Only id and the two encoded flags are primitives, defaulting to 0 and false; every Long,
     * Integer and String field can be null, and the no-argument path leaves them all null.
     */
    public long id;
    public Long requestDate;

    public Long responseDate;

    public Long tookMs;

    public String method;

    public String url;

    public String host;

    public String path;

    public String scheme;

    public String requestHeaders;

    public String requestContentType;

    public Long requestPayloadSize;

    public Long requestHeadersSize;

    public String requestBody;
    public boolean isRequestBodyEncoded;

    public Long responsePayloadSize;

    public String responseContentType;

    public String responseHeaders;

    public Long responseHeadersSize;

    public Integer responseCode;

    public String responseMessage;

    public String responseBody;
    public boolean isResponseBodyEncoded;

    public String errorMessage;

    /**
     * Goes through the int constructor, so a fresh entity has id 0, both flags false and
     * everything else null.
     */
    public HttpLogEntity() {
        this(0);
    }

    /**
     * Passes 0L, null and false for all twenty-four fields of the full constructor, whatever the
     * argument is.
     */
    public HttpLogEntity(int i2) {
        this(0L, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, false, null);
    }

    /**
     * Each argument is assigned as given, with no null checks or validation, so callers may leave
     * any boxed field unset.
     */
    public HttpLogEntity(long id, Long requestDate, Long responseDate, Long tookMs, String method, String url, String host, String path, String scheme, String requestHeaders, String requestContentType, Long requestPayloadSize, Long requestHeadersSize, String requestBody, boolean isRequestBodyEncoded, Long responsePayloadSize, String responseContentType, String responseHeaders, Long responseHeadersSize, Integer responseCode, String responseMessage, String responseBody, boolean isResponseBodyEncoded, String errorMessage) {
        this.id = id;
        this.requestDate = requestDate;
        this.responseDate = responseDate;
        this.tookMs = tookMs;
        this.method = method;
        this.url = url;
        this.host = host;
        this.path = path;
        this.scheme = scheme;
        this.requestHeaders = requestHeaders;
        this.requestContentType = requestContentType;
        this.requestPayloadSize = requestPayloadSize;
        this.requestHeadersSize = requestHeadersSize;
        this.requestBody = requestBody;
        this.isRequestBodyEncoded = isRequestBodyEncoded;
        this.responsePayloadSize = responsePayloadSize;
        this.responseContentType = responseContentType;
        this.responseHeaders = responseHeaders;
        this.responseHeadersSize = responseHeadersSize;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseBody = responseBody;
        this.isResponseBodyEncoded = isResponseBodyEncoded;
        this.errorMessage = errorMessage;
    }

    /**
     * Formats a body by its content type. A null or blank type, an unmatched type or
     * a failed parse returns the body unchanged.
     */
    public static String formatBody(String body, String contentType) {
        try {
            if (contentType != null && !StringsKt.isBlank(contentType)) {
                String formatted;
                // Matching is a case-insensitive substring test checked in the order json, xml,
                // x-www-form-urlencoded, so a type such as application/xml+json takes the JSON
                // branch.
                if (StringsKt.contains(contentType, "json", true)) {
                    try {
                        // Malformed JSON makes parseString throw JsonParseException, or its
                        // subclass JsonSyntaxException, and the catch below then returns the body
                        // untouched.
                        JsonElement jsonElementParseString = JsonParser.parseString(body);
                        formatted = JsonConverter.getGson().toJson(jsonElementParseString);
                        Intrinsics.checkNotNullExpressionValue(formatted, "{\n            val je = J\u2026ance.toJson(je)\n        }");
                    } catch (JsonParseException unused2) {
                        return body;
                    }
                } else {
                    // Types that are neither JSON nor XML return here; only form-urlencoded ones
                    // are reformatted, and every other type comes back exactly as given.
                    if (!StringsKt.contains(contentType, "xml", true)) {
                        if (StringsKt.contains(contentType, "x-www-form-urlencoded", true)) {
                            body = FormatUtils.formatUrlEncoded(body);
                        }
                        return body;
                    }
                    try {
                        DocumentBuilderFactory documentBuilderFactoryNewInstance = DocumentBuilderFactory.newInstance();
                        Intrinsics.checkNotNullExpressionValue(documentBuilderFactoryNewInstance, "newInstance()");
                        // Entity references are not expanded. Where the parser supports the
                        // feature, any DOCTYPE declaration makes parse throw a SAXParseException,
                        // and the body is then returned unformatted.
                        documentBuilderFactoryNewInstance.setExpandEntityReferences(false);
                        try {
                            documentBuilderFactoryNewInstance.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                        } catch (ParserConfigurationException unsupported) {
                            // Not every parser implementation supports this feature.
                        }
                        // A ParserConfigurationException here is not one of the caught types, so
                        // it reaches the outer catch and is rethrown unchanged.
                        DocumentBuilder documentBuilderNewDocumentBuilder = documentBuilderFactoryNewInstance.newDocumentBuilder();
                        Intrinsics.checkNotNullExpressionValue(documentBuilderNewDocumentBuilder, "documentFactory.newDocumentBuilder()");
                        Charset charsetDefaultCharset = Charset.defaultCharset();
                        Intrinsics.checkNotNullExpressionValue(charsetDefaultCharset, "defaultCharset()");
                        byte[] bytes = body.getBytes(charsetDefaultCharset);
                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        // The parser decides the encoding from the bytes and any XML declaration,
                        // not from the charset used for getBytes.
                        Document document = documentBuilderNewDocumentBuilder.parse(new InputSource(new ByteArrayInputStream(bytes)));
                        Intrinsics.checkNotNullExpressionValue(document, "documentBuilder.parse(inputSource)");
                        DOMSource dOMSource = new DOMSource(document);
                        StringWriter stringWriter = new StringWriter();
                        StreamResult streamResult = new StreamResult(stringWriter);
                        TransformerFactory transformerFactoryNewInstance = TransformerFactory.newInstance();
                        // If the factory rejects this feature, the
                        // TransformerConfigurationException it throws is a TransformerException,
                        // so the catch below returns the raw body.
                        transformerFactoryNewInstance.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
                        Transformer transformerNewTransformer = transformerFactoryNewInstance.newTransformer();
                        // indent-amount is an Apache xslt output property that sets the depth to
                        // two spaces; indent=yes is what switches indentation on.
                        transformerNewTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
                        transformerNewTransformer.setOutputProperty("indent", "yes");
                        transformerNewTransformer.transform(dOMSource, streamResult);
                        formatted = stringWriter.toString();
                        Intrinsics.checkNotNullExpressionValue(formatted, "{\n            val docume\u2026iter.toString()\n        }");
                    } catch (SAXParseException | IOException | TransformerException unused3) {
                        return body;
                    }
                }
                // Only the JSON and XML branches reach this point, and their formatted text
                // replaces the body for the final return.
                body = formatted;
            }
            return body;
        } catch (Throwable throwable) {
            // Other checked parser exceptions propagate unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Compares all twenty-four fields in order and stops at the first mismatch;
     * Intrinsics.areEqual treats two nulls as equal, so two fresh default entities are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpLogEntity)) {
            return false;
        }
        HttpLogEntity httpLogEntity = (HttpLogEntity) obj;
        if (this.id != httpLogEntity.id || !Intrinsics.areEqual(this.requestDate, httpLogEntity.requestDate) || !Intrinsics.areEqual(this.responseDate, httpLogEntity.responseDate) || !Intrinsics.areEqual(this.tookMs, httpLogEntity.tookMs) || !Intrinsics.areEqual(this.method, httpLogEntity.method) || !Intrinsics.areEqual(this.url, httpLogEntity.url) || !Intrinsics.areEqual(this.host, httpLogEntity.host) || !Intrinsics.areEqual(this.path, httpLogEntity.path) || !Intrinsics.areEqual(this.scheme, httpLogEntity.scheme) || !Intrinsics.areEqual(this.requestHeaders, httpLogEntity.requestHeaders) || !Intrinsics.areEqual(this.requestContentType, httpLogEntity.requestContentType) || !Intrinsics.areEqual(this.requestPayloadSize, httpLogEntity.requestPayloadSize) || !Intrinsics.areEqual(this.requestHeadersSize, httpLogEntity.requestHeadersSize) || !Intrinsics.areEqual(this.requestBody, httpLogEntity.requestBody) || this.isRequestBodyEncoded != httpLogEntity.isRequestBodyEncoded || !Intrinsics.areEqual(this.responsePayloadSize, httpLogEntity.responsePayloadSize) || !Intrinsics.areEqual(this.responseContentType, httpLogEntity.responseContentType) || !Intrinsics.areEqual(this.responseHeaders, httpLogEntity.responseHeaders) || !Intrinsics.areEqual(this.responseHeadersSize, httpLogEntity.responseHeadersSize) || !Intrinsics.areEqual(this.responseCode, httpLogEntity.responseCode) || !Intrinsics.areEqual(this.responseMessage, httpLogEntity.responseMessage) || !Intrinsics.areEqual(this.responseBody, httpLogEntity.responseBody) || this.isResponseBodyEncoded != httpLogEntity.isResponseBodyEncoded || !Intrinsics.areEqual(this.errorMessage, httpLogEntity.errorMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j2 = this.id;
        // The 64-bit id is folded to an int by XORing its high and low halves, as Long.hashCode
        // does; e.g. id 1L<<32 folds to 1.
        int result = (int) (j2 ^ (j2 >>> 32));
        // Each field multiplies the running result by 31 and adds its own hash, with null counted
        // as 0. This matches equals field for field, so equal entities hash alike.
        result = result * 31 + (this.requestDate == null ? 0 : this.requestDate.hashCode());
        result = result * 31 + (this.responseDate == null ? 0 : this.responseDate.hashCode());
        result = result * 31 + (this.tookMs == null ? 0 : this.tookMs.hashCode());
        result = result * 31 + (this.method == null ? 0 : this.method.hashCode());
        result = result * 31 + (this.url == null ? 0 : this.url.hashCode());
        result = result * 31 + (this.host == null ? 0 : this.host.hashCode());
        result = result * 31 + (this.path == null ? 0 : this.path.hashCode());
        result = result * 31 + (this.scheme == null ? 0 : this.scheme.hashCode());
        result = result * 31 + (this.requestHeaders == null ? 0 : this.requestHeaders.hashCode());
        result = result * 31 + (this.requestContentType == null ? 0 : this.requestContentType.hashCode());
        result = result * 31 + (this.requestPayloadSize == null ? 0 : this.requestPayloadSize.hashCode());
        result = result * 31 + (this.requestHeadersSize == null ? 0 : this.requestHeadersSize.hashCode());
        result = result * 31 + (this.requestBody == null ? 0 : this.requestBody.hashCode());
        // Booleans add 1 for true and 0 for false.
        result = result * 31 + (this.isRequestBodyEncoded ? 1 : 0);
        result = result * 31 + (this.responsePayloadSize == null ? 0 : this.responsePayloadSize.hashCode());
        result = result * 31 + (this.responseContentType == null ? 0 : this.responseContentType.hashCode());
        result = result * 31 + (this.responseHeaders == null ? 0 : this.responseHeaders.hashCode());
        result = result * 31 + (this.responseHeadersSize == null ? 0 : this.responseHeadersSize.hashCode());
        result = result * 31 + (this.responseCode == null ? 0 : this.responseCode.hashCode());
        result = result * 31 + (this.responseMessage == null ? 0 : this.responseMessage.hashCode());
        result = result * 31 + (this.responseBody == null ? 0 : this.responseBody.hashCode());
        result = result * 31 + (this.isResponseBodyEncoded ? 1 : 0);
        String str = this.errorMessage;
        return result * 31 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HttpLogEntity(id=");
        sb.append(this.id);
        sb.append(", requestDate=");
        sb.append(this.requestDate);
        sb.append(", responseDate=");
        sb.append(this.responseDate);
        sb.append(", tookMs=");
        sb.append(this.tookMs);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", host=");
        sb.append(this.host);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", scheme=");
        sb.append(this.scheme);
        sb.append(", requestHeaders=");
        sb.append(this.requestHeaders);
        sb.append(", requestContentType=");
        sb.append(this.requestContentType);
        sb.append(", requestPayloadSize=");
        sb.append(this.requestPayloadSize);
        sb.append(", requestHeadersSize=");
        sb.append(this.requestHeadersSize);
        sb.append(", requestBody=");
        sb.append(this.requestBody);
        sb.append(", isRequestBodyEncoded=");
        sb.append(this.isRequestBodyEncoded);
        sb.append(", responsePayloadSize=");
        sb.append(this.responsePayloadSize);
        sb.append(", responseContentType=");
        sb.append(this.responseContentType);
        sb.append(", responseHeaders=");
        sb.append(this.responseHeaders);
        sb.append(", responseHeadersSize=");
        sb.append(this.responseHeadersSize);
        sb.append(", responseCode=");
        sb.append(this.responseCode);
        sb.append(", responseMessage=");
        sb.append(this.responseMessage);
        sb.append(", responseBody=");
        sb.append(this.responseBody);
        sb.append(", isResponseBodyEncoded=");
        sb.append(this.isResponseBodyEncoded);
        // errorMessage is printed under the label "error", while every other field is labelled
        // with its own field name.
        sb.append(", error=");
        return sb.append(this.errorMessage).append(')').toString();
    }

    /**
     * Uses decimal units, where 1000 bytes make 1 kB, with one fractional digit. Locale.US keeps
     * the decimal separator a dot on any device.
     */
    public static String formatSize(long bytes) {
        // Counts under 1000, including 0 and negative values, print as whole bytes, e.g. 999 gives
        // "999 B" and -5 gives "-5 B".
        if (bytes < 1000) {
            return bytes + " B";
        }
        double size = bytes;
        // The exponent is the floor of log base 1000 of the size, e.g. 1500 gives about 1.06 and
        // so exponent 1, and 2,500,000 gives about 2.13 and so exponent 2.
        int iLog = (int) (Math.log(size) / Math.log(1000));
        // Exponent 1 selects k, and so on up to exponent 6, E. Long.MAX_VALUE gives about 6.32, so
        // it still lands on E.
        String unit = "" + "kMGTPE".charAt(iLog - 1);
        Locale locale = Locale.US;
        // The value is scaled by 1000^exponent and rounded to one place: 1500 prints "1.5 kB",
        // 2,500,000 prints "2.5 MB", and 999,999 prints "1000.0 kB" because rounding does not move
        // it up a unit.
        String formatted = String.format(locale, "%.1f %sB", Arrays.copyOf(new Object[]{Double.valueOf(size / Math.pow(1000, iLog)), unit}, 2));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
        return formatted;
    }

    /**
     * Header names and values come in pairs, so six entries yield three HttpHeader
     * objects in their original order.
     */
    public static ArrayList toHttpHeaders(Headers headerMap) {
        ArrayList arrayList = new ArrayList<>();
        // Headers.size() counts name/value pairs, and name(i) and value(i) read the i-th pair.
        // Repeated header names therefore each get their own HttpHeader, in header order.
        int count = headerMap.size();
        for (int index = 0; index < count; index++) {
            HttpHeader httpHeader = new HttpHeader(headerMap.name(index), headerMap.value(index));
            arrayList.add(httpHeader);
        }
        return arrayList;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
