package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.pojo.rating.RatingPopup;
import com.quavemex.visitholland.util.LogUtil;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RatingXmlHandler extends DefaultHandler {

    // used for readability
    String lastCharacters = null;
    Boolean inText=false;
    private StringBuffer text;
    /**
     * The same "title" tag fills a different field depending on the zone. The zone changes only
     * when another zone starts and is not reset at end tags.
     */
    private int section = 0;    // 0 = helemaal niks
                                // 1 = content zone
                                // 2 = button 1 zone
                                // 3 = button 2 zone

    public RatingPopup popup = null;

    public  RatingXmlHandler()  {
        popup = new RatingPopup();
    }

    public RatingPopup getPopup()    {
        return popup;
    }

    @Override
    public void startElement(String uri, String localName, String qname, Attributes attributes)   {
        inText=true;

        // Zone names are compared case-sensitively, unlike the field names in endElement.
        if (localName.equals("content")) {
            section  = 1;
        }
        else if (localName.equals("button_1")) {
            section  = 2;
        }
        else if (localName.equals("button_2")) {
            section  = 3;
        }

        // Reset at every start tag, so a value holds only the text since its own start tag.
        text = new StringBuffer();
    }

    @Override
    public void endElement(String uri, String localName, String qName)   {
        inText=false;

        String chars = text.toString();

        LogUtil.logMessage("local name= " +localName + " value = " + chars);

        // Elements read before any zone starts are ignored because section is still 0.
        if (this.section == 1) {

            try {
                if(nameMatches(localName,"title"))
                    popup.title = chars;
                if(nameMatches(localName,"text"))
                    popup.text = chars;
                // Non-numeric text throws. open keeps its previous value and the stack trace is
                // printed.
                if(nameMatches(localName,"open"))
                    popup.open = Integer.parseInt(chars);

            }  catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
        else if (this.section == 2) {

            try {
                if(nameMatches(localName,"title"))
                    popup.btn1_text = chars;
                if(nameMatches(localName,"link"))
                    popup.link = chars;
            }  catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
        else if (this.section == 3) {

            try {
                if(nameMatches(localName,"title"))
                    popup.btn2_text = chars;

            }  catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Boolean nameMatches(String localName, String matchTo) {
        return localName.equalsIgnoreCase(matchTo);
    }


    @Override
    public void characters(char[] buffer, int start, int length) {
        // The Parser calls this method to
        // report each chunk of character data. SAX parsers may
        // return all contiguous character data in a single chunk,
        // or they may split it into several chunks; however, all
        // of the characters in any single event must come from
        // the same external entity so that the Locator provides
        // useful information about the source file.
        // This is called for ALL characters between an xml tag.
        // It's up to you to sort it all out with the information you get.
        if (inText)   {
            lastCharacters = new String(buffer, start,length);
            inText=false;
        }

        // Chunks of one text node are appended, so split text is joined before endElement reads
        // it.
        String chunk = new String(buffer, start, length);

        if (text!=null)
            text.append(chunk);
    }


}
