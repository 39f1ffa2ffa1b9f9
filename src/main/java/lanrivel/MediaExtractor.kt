package lanrivel

/**
 * The type a media extension's extractor must have.
 */
interface MediaExtractor
