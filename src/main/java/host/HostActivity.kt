package host

/** The activity that hosts a title's screens (the main screen), where a title's loan opens. */
interface HostActivity
