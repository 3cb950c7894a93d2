package com.obdelio.gptclient
