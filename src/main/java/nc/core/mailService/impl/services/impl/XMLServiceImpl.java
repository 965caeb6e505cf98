/*
 * Renders FreeMarker templates: templates are looked up by file name in the injected FreeMarker
 * Configuration and merged with the data map. The String variant renders into an in-memory writer
 * and returns its text.
 */
package nc.core.mailService.impl.services.impl;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

import nc.core.mailService.impl.services.XMLService;
import nc.core.util.exceptions.GeneralException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class XMLServiceImpl implements XMLService {

    @Autowired
    private Configuration freemarkerConfig;

    @Override
    public void process(String templateFilename, Map root, Writer writer)
            throws IOException, GeneralException, TemplateException {

        // A name that the Configuration cannot resolve surfaces as an IOException from
        // getTemplate.
        Template template = freemarkerConfig.getTemplate(templateFilename);
        // The writer is written to but not closed; closing it stays with the caller.
        template.process(root, writer);
    }

    @Override
    public String process(String templateFilename, Map root)
            throws IOException, GeneralException, TemplateException {

        // A StringWriter needs no closing, so its buffer can be read once rendering has finished.
        StringWriter writer = new StringWriter();

        process(templateFilename, root, writer);

        return writer.toString();

    }

}
