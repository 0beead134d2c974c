package com.mivorio.dev540689.app554250.Models;

/**
 * An entry of the "more apps" list. The settings document has no such list yet, so none is built.
 */
public class AppsModels {
}
