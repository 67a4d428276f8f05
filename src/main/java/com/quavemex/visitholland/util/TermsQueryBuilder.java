/*
 * Builds a SQL WHERE clause matching rows whose terms column contains each added term, joined by
 * operator. Adding "beach" then "it's" gives " WHERE  terms LIKE '%beach%'  AND  terms LIKE
 * '%it''s%' ".
 */
package com.quavemex.visitholland.util;

import com.quavemex.visitholland.models.ProfileTerms;

public class TermsQueryBuilder
{
    /**
     * Read each time a term is added, so a change affects only joins made after it.
     */
    public String operator = "AND";

    private StringBuilder query;

    public TermsQueryBuilder()
    {
        reset();
    }

    public void reset()
    {
        query = new StringBuilder();
    }

    /**
     * A null term becomes the text "null".
     */
    public void addTerm(String term)
    {
        if (query.length() != 0)
            query.append(String.format(" %s ", operator));
        else
            query.append(" WHERE ");
            
        // quotes are doubled so the term stays inside the SQL string literal
        query.append(" terms LIKE '%" + String.valueOf(term).replace("'", "''") + "%' ");
    }
    
    public void addTerm(ProfileTerms term)
    {
    	if (query.length() != 0)
            query.append(String.format(" %s ", operator));
        else
            query.append(" WHERE ");
    	
    	query.append(" terms LIKE '%" + term.toString().replace("'", "''") + "%' ");
    }

    public String build()
    {
        return query.toString();
    }
}
