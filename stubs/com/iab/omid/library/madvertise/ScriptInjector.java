// Stand-in for the IAB Open Measurement SDK (madvertise build): puts the OM script content in a
// script tag at the start of the HTML; not the vendor's code.
package com.iab.omid.library.madvertise;

public class ScriptInjector {
    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        return "<script type=\"text/javascript\">" + scriptContent + "</script>" + html;
    }
}
