package com.obdelio.gptclient.ui.destinations.destinations
