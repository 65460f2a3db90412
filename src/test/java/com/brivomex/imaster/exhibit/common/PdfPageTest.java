/*
 * Checks that the PDF screen passes its PDF address to a page bundled in the assets, and that this
 * page and its scripts ship with the app. The screen is built from an intent carrying the address
 * under "pdfUrl". The URL its web view last loaded must be the asset page with the address as its
 * whole query. The asset files are then read as text and checked for the code that reads that
 * query and opens the document.
 */
package com.brivomex.imaster.exhibit.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.webkit.WebView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The PDF page: WebPDFActivity loads the asset page with the PDF's address, and the page draws it with pdf.js. */
public class PdfPageTest extends AppTestCase {

    @Test
    public void thePdfPageShipsWithItsRenderer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPDFActivity.class)
                .putExtra("pdfUrl", "http://api.example/files/manual-1.pdf");
        WebPDFActivity pdf = Robolectric.buildActivity(WebPDFActivity.class, intent).setup().get();
        String url = shadowOf((WebView) pdf.findViewById(R.id.web_pdf)).getLastLoadedUrl();
        assertEquals("file:///android_asset/index.html?http://api.example/files/manual-1.pdf", url);

        AssetManager assets = pdf.getAssets();
        String page = read(assets, "index.html");
        assertTrue(page.contains("location.search.substring(1)") && page.contains("pdfjsLib.getDocument(url)"));
        assertTrue(read(assets, "pdf.min.js").contains("pdfjsLib"));
        // Only a size floor is checked for the worker script: any decoded text longer than 100,000
        // characters passes.
        assertTrue(read(assets, "pdf.worker.min.js").length() > 100_000);
        pdf.finish();
    }

    /**
     * Reads a whole asset as UTF-8 text and closes the stream even when reading throws.
     */
    private static String read(AssetManager assets, String name) throws Exception {
        try (InputStream in = assets.open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
