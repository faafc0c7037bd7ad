package report

/**
 * Helper built lazily by ProviderFactory mode 21; the code only creates it.
 */
class ReporterHelper
