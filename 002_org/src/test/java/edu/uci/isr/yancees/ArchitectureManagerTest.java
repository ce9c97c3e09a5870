/*
 * Checks that ArchitectureManager refuses a faulty configuration by throwing YanceesException.
 * Three cases are tried: no dispatcher, a dispatcher class that does not exist, and a class of the
 * wrong kind.
 */
package edu.uci.isr.yancees;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Test;

/**
 * A configuration that names no dispatcher, or a class that is missing or of the wrong kind, is
 * refused.
 */
public class ArchitectureManagerTest
{
    /**
     * Writes the configuration as UTF-8 to a temporary file and loads it. Only YanceesException is
     * caught, so the AssertionError from fail is not swallowed.
     */
    private static void assertRefused(String configuration) throws Exception
    {
        File file = File.createTempFile("yancees", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), configuration.getBytes("UTF-8"));
        try
        {
            ArchitectureManager.getInstance().load(file);
            Assert.fail("configuration accepted: " + configuration);
        }
        catch (YanceesException e)
        {
        }
    }

    @Test
    public void faultyConfigurationIsRefused() throws Exception
    {
        // A plugin is named but no dispatcher.
        assertRefused("<yancees><plugin class=\"edu.uci.isr.yancees.server.plugin.subscription.filter.FilterPluginFactory\"/></yancees>");
        // The named dispatcher class does not exist.
        assertRefused("<yancees><dispatcher class=\"no.such.Adapter\"/></yancees>");
        // The class exists, but it is a plugin factory and not a dispatcher.
        assertRefused("<yancees><dispatcher class=\"edu.uci.isr.yancees.server.plugin.subscription.filter.FilterPluginFactory\"/></yancees>");
    }
}
