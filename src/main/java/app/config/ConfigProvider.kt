package app.config

/** Holds the device configuration that request builders read. */
interface ConfigProvider
