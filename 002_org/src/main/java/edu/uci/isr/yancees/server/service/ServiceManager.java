package edu.uci.isr.yancees.server.service;

import java.util.HashMap;

/**
 * Holds the server's services by name.
 */
public class ServiceManager
{
    private HashMap<String, ServiceInterface> services = new HashMap<String, ServiceInterface>();

    public synchronized void addService(String name, ServiceInterface service)
    {
        this.services.put(name, service);
    }

    /**
     * @return the service, or null when none has the name
     */
    public synchronized ServiceInterface getServiceByName(String name)
    {
        return this.services.get(name);
    }
}
