/*
 * Keeps the home response as JSON in home.json in the app's external cache directory, converting
 * it with Gson. readHomeCache returns null when the file is missing or cannot be read or parsed.
 * writeHomeCache overwrites the file, and both methods log failures instead of throwing.
 */
package com.jalnotra.assistant.ui.home;

import app.common.AppContext;
import app.common.util.CloseableKt;
import com.google.gson.Gson;
import com.jalnotra.assistant.bean.wrap.HomeResp;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public final class HomeCache {

  public static final HomeCache INSTANCE = new HomeCache();

  private HomeCache() {
  }

  public HomeResp readHomeCache() {
    BufferedReader reader = null;

    try {
      File file = new File(AppContext.getContext().getExternalCacheDir(), "home.json");

      if (!file.exists()) {
        return null;
      }

      reader = new BufferedReader(new FileReader(file));

      String json = TextStreamsKt.readText(reader);
      // Gson returns null for empty input, so an empty file also yields null.
      return new Gson().fromJson(json, HomeResp.class);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (reader != null)
        CloseableKt.closeQuietly(reader);
    }

    return null;
  }

  public void writeHomeCache(HomeResp homeResp) {
    Intrinsics.checkParameterIsNotNull(homeResp, "homeResp");
    BufferedWriter writer = null;

    try {
      File file = new File(AppContext.getContext().getExternalCacheDir(), "home.json");
      writer = new BufferedWriter(new FileWriter(file));
      String json = new Gson().toJson(homeResp);

      writer.write(json);
      // Closing here flushes the buffer, so a write failure is caught below; the quiet close in
      // finally then has no further effect.
      writer.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (writer != null)
        CloseableKt.closeQuietly(writer);
    }
  }
}
