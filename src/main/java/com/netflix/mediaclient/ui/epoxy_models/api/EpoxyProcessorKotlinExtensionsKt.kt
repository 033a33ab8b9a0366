package com.netflix.mediaclient.ui.epoxy_models.api

import com.airbnb.epoxy.ModelCollector

/**
 * DSL-style method to add an [ImageUrlModel] to the collector.
 */
fun ModelCollector.imageUrl(modelInitializer: ImageUrlModelBuilder.() -> Unit) {
  add(ImageUrlModel_().apply(modelInitializer))
}

/**
 * DSL-style method to add a [SpacerModel] to the collector.
 */
fun ModelCollector.spacer(modelInitializer: SpacerModelBuilder.() -> Unit) {
  add(SpacerModel_().apply(modelInitializer))
}

/**
 * DSL-style method to add a [TextModel] to the collector.
 */
fun ModelCollector.text(modelInitializer: TextModelBuilder.() -> Unit) {
  add(TextModel_().apply(modelInitializer))
}
