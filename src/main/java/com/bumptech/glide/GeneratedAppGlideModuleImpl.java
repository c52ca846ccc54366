/*
 * Adapts Glide's startup to the app by passing options, component registration and the
 * manifest-parsing choice straight to one AssistantGlideModule. No module classes are excluded.
 * Every request manager Glide asks for is built as an AssistantRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.jalnotra.assistant.glide.AssistantGlideModule;
import com.jalnotra.assistant.glide.AssistantRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app module: Glide finds this class by name, applies
 * AssistantGlideModule and makes every request manager an AssistantRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * One module instance serves every call below, so any state it keeps between applyOptions and
   * registerComponents is shared.
   */
  private final AssistantGlideModule appGlideModule = new AssistantGlideModule();

  /**
   * The context is neither kept nor used.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set excludes no library module.
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Each call to build makes a new manager for the given lifecycle and tree node, and nothing is
    // cached here.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @Override
      public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new AssistantRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}
