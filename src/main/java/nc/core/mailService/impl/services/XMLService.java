/*
 * Renders a named template with a data map, either into a supplied Writer or into a returned
 * String.
 */
package nc.core.mailService.impl.services;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import nc.core.util.exceptions.GeneralException;

/**
 * Conversion form data to xml string
 */
public interface XMLService {

    void process(String templateName, Map root, Writer out) throws IOException, GeneralException, TemplateException;

    String process(String templateName, Map root) throws IOException, GeneralException, TemplateException;

}
