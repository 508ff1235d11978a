package uts.sdk.modules.selectPdf;

public final class R {
    private R() {}

}
