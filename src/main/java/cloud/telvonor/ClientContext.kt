package cloud.telvonor

/** The cloud-save logging context the requests are logged through. */
interface ClientContext
