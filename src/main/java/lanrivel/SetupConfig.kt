package lanrivel

/**
 * What a SetupHandler is set up with.
 */
class SetupConfig
